#!/usr/bin/env bash
# Called by the pom: unpacks the AARs that Maven copied into $1, their classes (and libs) into $2
# (without the jars' MANIFEST.MF).
# With "aapt" as $3 it then makes R for the app and each AAR's package, and the resource package
# that Robolectric loads, from the app's res and assets and the AARs' res.
set -euo pipefail
aars=$1 classes=$2
res=() pkgs=()
mkdir -p "$classes"
for aar in "$aars"/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
rm -f "$classes/META-INF/MANIFEST.MF"
if [ "${3:-}" != aapt ]; then exit 0; fi
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
