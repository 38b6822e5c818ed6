#!/bin/sh
# Puts the AARs' classes on the class path (target/classes) and compiles the app's and the AARs'
# resources with Debian's aapt into target/resources.ap_ and the R classes (target/generated-sources/r).
# Usage: aapt.sh <target dir> <framework-res.apk>
set -e
T="$(cd "$1" && pwd)"; FW="$2"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
RES=""; PKGS=""
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$T/aar/$n"
  # Unpacked again when the AAR or this script is newer than the unpacked copy.
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ] || [ "$0" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
    done
    rm -rf "$T/classes/META-INF/MANIFEST.MF"
    # Debian's framework-res is API 29: the values and drawables only for API 30 and up can't link
    # against it (their layouts for API 31 and 33 link, and Glance's layout selection needs them).
    [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*/\(values\|drawable\)[^/]*-v3[0-9].*' -exec rm -rf {} +
    # aapt v1 reads <item type="id"> only, not aapt2's <id> shorthand.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e '/<attr name="android:lStar"/d' -e 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
  fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then RES="$RES -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then PKGS="$PKGS:$p"; fi
done
PKGS=$(echo "$PKGS" | sed 's/^://')
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" $RES -I "$FW" --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
