#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run at the start of each build:
# unpacks the AARs Maven copied into target/aars, builds the resource APK with Debian's aapt
# and the libraries' R classes, and points Robolectric at that APK and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Dagger's component is made again each build, so a stale one is never kept.
rm -rf $T/aar $T/res $T/generated-sources/aapt $T/generated-sources/annotations
rm -f $T/classes/com/dalladex/app/DaggerAliusApp_HiltComponents* \
      $T/classes/com/dalladex/app/AliusApp_HiltComponents* $T/classes/com/dalladex/app/Hilt_AliusApp*
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/res $T/generated-sources/aapt

res=()
packages=()
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue # a main AAR is in the test list too
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $out
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor the android:lStar attribute.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FRAMEWORK -F $T/res/resources.ap_ -m -J $T/generated-sources/aapt --extra-packages "$extra"
# The app's own R classes are hand-kept in src/main/java.
rm -f $T/generated-sources/aapt/com/dalladex/app/R.java

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(pwd)/$T/res/resources.ap_" \
  "$(pwd)/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
