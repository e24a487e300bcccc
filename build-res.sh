#!/usr/bin/env bash
# Run by pom.xml: unpacks the support AARs, links their resources with the app's by aapt2 (with the
# committed R's ids) and tells Robolectric where they are.
set -e
t=$PWD/target
rm -rf "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/flat" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
packages=()
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$t/flat/$(basename "$d").zip"
    packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt2 compile --dir src/main/res -o "$t/app.zip"
# The committed R's numeric ids, pinned: "color/black = 0x7f0400c6"; style names take '.' for '_'.
awk '/ class /{type=$5} / int /{name=$5; if (type == "style") gsub("_", ".", name); sub(";", "", $7);
    print "com.lanneza.fx.leidian:" type "/" name " = " $7}' src/main/java/com/lanneza/fx/leidian/R.java > "$t/stable-ids.txt"
overlays=()
for flat in "$t"/flat/*.zip "$t/app.zip"; do overlays+=(-R "$flat"); done
aapt2 link -o "$t/resources.apk" --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --stable-ids "$t/stable-ids.txt" --java "$t/generated-sources/r" "${packages[@]}" "${overlays[@]}"
rm "$t/generated-sources/r/com/lanneza/fx/leidian/R.java"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lanneza.fx.leidian\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.apk" > "$t/test-classes/com/android/tools/test_config.properties"
