#!/usr/bin/env bash
# The Android part of the Maven build (generate-sources): the .aar libraries' classes join the
# output directories, and Debian's aapt writes R and packs the resources for Robolectric.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for aar in "$aars"/*.aar; do
    lib=${aar%.aar}
    rm -rf "$lib" && mkdir -p "$lib"
    unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$lib" || [ $? -eq 11 ]
done

# androidx.test:monitor is Robolectric's: surefire adds its classes to the tests' classpath.
for lib in "$aars"/*/; do
    name=$(basename "$lib")
    [ -f "$lib/classes.jar" ] || continue
    out=$target/classes
    [ "$name" = monitor ] && out=$target/test-libraries
    unzip -qo "$lib/classes.jar" -d "$out"
done

# R for the app and for each library that has resources of its own.
res=(-S "$base/src/main/res")
packages=()
for lib in "$aars"/*/; do
    [ -d "$lib/res" ] || continue
    res+=(-S "$lib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=birds.sounds.puzzle.wallpaper
PROPS
