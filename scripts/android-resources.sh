#!/usr/bin/env bash
# Unpacks the Android libraries (aar) that maven-dependency-plugin copied to target/aars, puts their
# classes on the build's class path, compiles and links every library's and the app's resources
# with aapt2, writes R for the app and each library package, and points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res-zips $T/generated-sources/r
mkdir -p $T/aar $T/res-zips $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

unpack() { # aar, folder for its classes
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
  return 0
}

links=()
packages=()
while read -r aar; do
  unpack "$T/aars/$aar.aar" $T/classes
  dir=$T/aar/$aar
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res-zips/$aar.zip"
    links+=(-R "$T/res-zips/$aar.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(sed -n 's/.*<artifactId>\([^<]*\)<\/artifactId><version>\([^<]*\)<\/version><type>aar<\/type>.*/\1-\2/p' pom.xml | grep -v -e '^monitor-' -e '^espresso-idling-resource-')

for aar in $T/test-aars/*.aar; do unpack "$aar" $T/test-classes; done

aapt2 compile --dir src/main/res -o $T/res-zips/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o $T/app.apk -I $FRAMEWORK --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
  "${links[@]}" -R $T/res-zips/app.zip

# aapt2 writes asset names such as freír.txt in UTF-8 without the zip flag that says so (bit 11);
# Robolectric reads names without it as ISO-8859-1 and would not find those assets.
python3 - $T/app.apk <<'PY'
import struct, sys, zipfile
path = sys.argv[1]
data = bytearray(open(path, 'rb').read())
with zipfile.ZipFile(path) as apk:
    entries, pos = apk.infolist(), apk.start_dir
for entry in entries:
    size = struct.unpack_from('<HHH', data, pos + 28)
    if not entry.filename.isascii():
        for flags in (pos + 8, entry.header_offset + 6):
            struct.pack_into('<H', data, flags, struct.unpack_from('<H', data, flags)[0] | 0x800)
    pos += 46 + sum(size)
open(path, 'wb').write(data)
PY

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.apk
android_custom_package=com.valvidex.verbMate
PROPS
