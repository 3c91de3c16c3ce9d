#!/usr/bin/env bash
# Links src/main/res with the AARs' res/ (unpacked by aars/unpack.sh) against Debian's framework-res.apk:
# writes R.java for the app, for com.example.weight and for every library that has resources,
# the resource package (target/resources.ap_) and Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
out="$app/target"
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=() pkgs=com.example.weight
for d in "$root"/aars/target/unpacked/*/; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  args+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" -A "$root/src/main/assets" \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.ixsario.nqc
PROPS
