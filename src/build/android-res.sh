#!/bin/bash
# Android resources and AAR classes for a Maven build, with Debian's aapt 1.
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied every AAR
# (main and test scope, transitive) to target/aar/<artifactId>-<version>.aar.
# Needs: apt-get install aapt android-framework-res unzip perl
#  1. unpacks each AAR to target/aar/<name>/, makes its res/ acceptable to aapt 1
#     (src/build/aapt1-compat.pl) and puts its classes.jar and libs/*.jar into target/classes,
#     which Maven puts on every class path (compile, test, exec);
#  2. aapt: R.java for the app package, for each AAR package that has resources and for
#     $EXTRA_APP_PACKAGES (--extra-packages), and target/app.ap_ (resources.arsc + res/ + manifest);
#  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
set -euo pipefail
BASEDIR=$(cd "${1:-.}" && pwd); cd "$BASEDIR"
T=$BASEDIR/target
HERE=$(dirname "$0")
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=${FRAMEWORK_API:-29}            # Debian bookworm's framework-res.apk is Android 10
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES:-}   # more packages that get the same R, colon separated
command -v aapt >/dev/null || { echo "android-res: aapt missing: apt-get install aapt android-framework-res" >&2; exit 2; }
[ -f "$FRAMEWORK" ] || { echo "android-res: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 2; }

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
ATTRS=$T/aar/framework-attrs.txt
if [ ! -s "$ATTRS" ]; then
  aapt dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$ATTRS"
fi
res_args=(-S src/main/res)
pkgs=()
for f in "$T"/aar/*.aar; do
  aar=${f%.aar}
  if [ ! -d "$aar" ] || [ "$f" -nt "$aar" ]; then
    rm -rf "$aar"; unzip -qo "$f" -d "$aar"
    [ -d "$aar/res" ] && perl "$HERE/aapt1-compat.pl" "$aar/res" "$ATTRS" "$FRAMEWORK_API"
    touch "$aar"
  fi
  if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$T/classes"; fi
  for j in "$aar"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # the old support library (arouter-api needs its classes) brings resources that clash with androidx's
  case $pkg in android.support.*|android.arch.*) continue ;; esac
  if [ -d "$aar/res" ]; then res_args+=(-S "$aar/res"); fi
  if [ -s "$aar/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" ${EXTRA_APP_PACKAGES//:/ } | grep . | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
rm -f "$T/app.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/app.ap_"
# styleable indexes of placeholder attrs (see aapt1-compat.pl) under the names library code uses
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int (\w+)_aaptcompat_android_(\w+) = ([0-9]+);/&\n\1public static final int \2_android_\3 = \4;/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$BASEDIR/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: $(ls "$T"/aar/*.aar | wc -l) AARs; R for $APP_PACKAGE and $(echo "$extra" | tr ':' '\n' | grep -c .) more packages; $(stat -c %s "$T/app.ap_") bytes in target/app.ap_"
