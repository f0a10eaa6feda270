/*
 * Holds the uaid settings and a feature flag, both with defaults.
 */
package config

import uaid.UaidConfig

data class ZaidConfig(
    val uaidConfig: UaidConfig = UaidConfig(),
    val enableFeatureV2: Boolean = false
)
