#!/bin/bash
# Maven's generate-sources step: unpacks the AAR dependencies (classes onto the class paths, res/ for
# aapt), then has Debian's aapt build the R classes and the resources apk that Robolectric loads.
# Usage: build-res.sh <framework-res.apk> <jdk jar tool>
set -euo pipefail
FRAMEWORK=$1
JAR=$2
cd "$(dirname "$0")"
ROOT=$(pwd)
T=$ROOT/target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

RES_ARGS=()
PACKAGES=()
for scope in main test; do
    [ "$scope" = main ] && CLASSES=$T/classes || CLASSES=$T/test-classes
    for aar in "$T"/aar-files/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && "$JAR" xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$CLASSES" && "$JAR" xf "$jar")
        done
        rm -rf "$CLASSES/META-INF"
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 reads neither <id name=".."/> nor a format on an android: attr
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
            RES_ARGS+=(-S "$dir/res")
            PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${RES_ARGS[@]}" --extra-packages "$EXTRA" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.soldalix.gowithtravel
EOF
