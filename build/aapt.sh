#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left in target/, puts their classes on the class paths
# and runs aapt to make R for the app and every library package, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar-x" "$t/aar-test-x"
for aar in "$t"/aar-test/*.aar; do
    [ -e "$aar" ] || continue
    [ -e "$t/aar/$(basename "$aar")" ] && continue
    d="$t/aar-test-x/$(basename "$aar" .aar)"
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/test-classes" -x 'META-INF/*'
done
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    d="$t/aar-x/$(basename "$aar" .aar)"
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
