#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks every AAR that maven-dependency-plugin copied to <build>/aar, puts its classes on the
# class path (<build>/classes), generates R with Debian's aapt over the app's and the AARs'
# resources, writes the resource apk and Robolectric's test_config.properties.
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aar/*.aar; do
  dir="$out/aars/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" \
  -A "$base/src/main/assets"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.briravel.social
PROPS
