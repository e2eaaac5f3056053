#!/usr/bin/env bash
# Run by Maven at generate-sources (cwd = project dir), after dependency:build-classpath wrote
# the AAR paths to $T/aars.txt and dependency:unpack put android-all 14's resources.arsc in $T/framework.
set -euo pipefail
T=$1
# the compiled sources: src/main/java less the files that pom.xml's build.excludes lists ($2)
rm -rf "$T/live-src" && mkdir -p "$T/live-src"
printf '%s\n' ${2:-} > "$T/excludes.txt"
tar -C src/main/java -cf - --exclude-from="$T/excludes.txt" . | tar -C "$T/live-src" -xf -
pkg() { sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$1"; }
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"
FRAMEWORK="$T/framework/framework-res.apk"
[ -f "$FRAMEWORK" ] || (cd "$T/framework" && jar cfM framework-res.apk resources.arsc AndroidManifest.xml)
S=() PKGS=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -f "$d/AndroidManifest.xml" ]; then        # once per AAR version; `mvn clean` resets
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    [ -d "$d/res" ] && perl tools/aapt1-compat.pl "$d/res"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do     # library classes go where kotlinc, javac and surefire look
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j" && rm -rf META-INF/versions module-info.class)
    done
  fi
  [ -d "$d/res" ] && S+=(-S "$d/res")
  PKGS+=("$(pkg "$d/AndroidManifest.xml")")
done
# app res first (wins), then every AAR's res; one R class per library package, all with the same ids
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(printf '%s\n' app "${PKGS[@]}" | sort -u | paste -sd: -)" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
# what Robolectric 4.18.1 reads (RobolectricTestRunner -> DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
P
