#!/usr/bin/env bash
# Unpacks the AARs that maven copied to $2/aars, puts their classes into $2/classes, and runs
# Debian's aapt2 over their res/ and the app's: R.java for the app, zensaria.util and each AAR
# package, the resource apk, and the test_config.properties that Robolectric reads.
set -euo pipefail
root=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml
flat=$target/flat
rm -rf "$flat" "$target/generated-sources/r"
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r" "$flat"
overlays=()
packages=(--extra-packages zensaria.util)
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
        overlays+=(-R "$flat/$name.zip")
        packages+=(--extra-packages "$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
# The app's resources come last, so that they override the libraries' ones.
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$manifest" --auto-add-overlay \
    "${overlays[@]}" -R "$flat/app.zip" --java "$target/generated-sources/r" "${packages[@]}"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
PROPS
