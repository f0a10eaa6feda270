package marker

/** Marks the map helpers that wrap Java 8 Map methods; it carries no behaviour. */
annotation class ApiVersionMarker
