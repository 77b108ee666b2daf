#!/usr/bin/env bash
# Plays the Android Gradle plugin's part for Maven: unpacks the AARs that maven-dependency-plugin
# copied (classes onto the class paths, res/ into aapt), then packages the app's manifest,
# resources and assets with Debian's aapt into R.java and a resource apk that Robolectric loads.
set -euo pipefail
out=$PWD/target
mkdir -p "$out/aar/x" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=() pkgs=()

# unpack AAR CLASSES_DIR: its classes.jar and libs/*.jar into CLASSES_DIR
unpack() {
    local dir=$out/aar/x/$(basename "$1" .aar)
    rm -rf "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x '*module-info.class' 'META-INF/MANIFEST.MF'
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}

for aar in "$out"/aar/main/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/aar/test/*.aar; do
    [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=braberex.videochat.niyati.livechat
PROPS
