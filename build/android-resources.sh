#!/bin/bash
# Puts the AARs' classes on the compile class path and makes R and the resource apk with Debian's aapt.
# Called by Maven in generate-sources: android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
gen=$target/generated-sources/r
config=$target/robolectric-config/com/android/tools
mkdir -p "$work" "$target/classes" "$gen" "$config"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt1 reads neither aapt2's <id name=".."/> nor android:lStar, which the API-29 framework lacks.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e '/<attr name="android:lStar"\/>/d' {} +
        fi
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$dir/classes"; fi
        for jar in "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dir/classes"; fi
        done
    fi
    rm -rf "$dir/classes/META-INF"
    if [ -d "$dir/classes" ]; then cp -r "$dir/classes/." "$target/classes/"; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# androidx.core reads the attribute's index under its android: name.
core_r=$gen/androidx/core/R.java
value=$(sed -n 's/.*int ColorStateListItem_lStar=\([0-9]*\);.*/\1/p' "$core_r")
if [ -n "$value" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
    sed -i "s/\(.*int ColorStateListItem_lStar=[0-9]*;\)/\1\n        public static final int ColorStateListItem_android_lStar=$value;/" "$core_r"
fi
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.meltatec.sdk
PROPS
