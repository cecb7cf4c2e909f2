#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R for com.dallario and for each AAR's package
# (which the AARs do not ship), and the resource APK that Robolectric loads. Library resources
# are merged as Android's build would; aapt 1 knows neither <id> in values nor API 31+
# attributes, so their copies are rewritten to <item type="id"> and lose android:lStar.
# Usage: aapt.sh AAR_DIR MANIFEST RES FRAMEWORK_APK OUT_JAVA OUT_APK TEST_CLASSES
set -euo pipefail
aars=$1 manifest=$2 res=$3 framework=$4 java=$5 apk=$6 testclasses=$7
work=$(dirname "$apk")/aar-res
rm -rf "$work" && mkdir -p "$work" "$java"
args=() packages=()
for dir in "$aars"/*.aar.d; do
  [ -d "$dir/res" ] || continue
  name=$(basename "$dir" .aar.d)
  cp -r "$dir/res" "$work/$name"
  find "$work/$name" -path '*values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar"/d' {} +
  args+=(-S "$work/$name")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M "$manifest" -S "$res" "${args[@]}" \
  -I "$framework" -J "$java" -F "$apk"
mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.dallario
PROPS
