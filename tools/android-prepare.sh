#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the classpath and
# links the app's and the libraries' resources with Debian's aapt (R.java + the resources apk
# that Robolectric loads).
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
APP_PACKAGE=com.tornerel.apkextractor
# R packages that the code names besides the app's own
OWN_R_PACKAGES="app app.callbacks"

rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/android" "$T/classes" "$T/test-classes/com/android/tools"

unpack_classes() {
  for j in "$1/classes.jar" "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}

PKGS=(); RDIRS=()
for aar in "$T"/aars/test/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-x/$n
  unzip -qo "$aar" -d "$d"
  if [ -f "$T/aars/main/$n.aar" ]; then
    unpack_classes "$d" "$T/classes"
    if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      [ -d "$d/res" ] && RDIRS+=("$d/res")
    fi
  else
    unpack_classes "$d" "$T/test-classes"
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" $OWN_R_PACKAGES | sort -u | paste -sd: -)

python3 "$BASE/tools/aar-res-fixup.py" "${RDIRS[@]}"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" $(for r in "${RDIRS[@]}"; do echo -S "$r"; done) \
  -I "$FW" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/android/resources.ap_"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$T/android/resources.ap_" "$MANIFEST" "$APP_PACKAGE" > "$T/test-classes/com/android/tools/test_config.properties"
