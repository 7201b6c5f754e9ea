#!/usr/bin/env bash
# Unpacks the Android libraries that Maven copied to target/libs (AARs and the apklib) and runs
# Debian's aapt: R for the app and for each library package, and the resource apk that Robolectric
# reads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
cd "$target/.."
libs=$target/libs
gen=$target/generated-sources
mkdir -p "$target/classes" "$gen/r" "$gen/viewpagerindicator/com/viewpagerindicator"
res_args=()
packages=()
for lib in "$libs"/*.aar "$libs"/*.apklib; do
    dir=${lib%.*}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$lib" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# Of the indicator library only these two compile against SDK 35 without IcsLinearLayout.
vpi=$(ls -d "$libs"/com.viewpagerindicator.library-*/ | head -n 1)
cp "$vpi/src/com/viewpagerindicator/CirclePageIndicator.java" \
   "$vpi/src/com/viewpagerindicator/PageIndicator.java" "$gen/viewpagerindicator/com/viewpagerindicator/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
