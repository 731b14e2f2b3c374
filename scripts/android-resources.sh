#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}, puts their classes into
# target/classes or target/test-classes, and runs Debian's aapt on the app's resources together with the
# libraries' ones: R sources go to target/generated-sources/r, the resource package to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
U=$T/aar-unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/generated-sources/r"

unpack() { # $1: main or test; $2: the class folder that javac and surefire read
  mkdir -p "$2" "$T/aar-classes/$1"
  for aar in "$T"/aars/"$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$U/$1/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$T/aar-classes/$1"
    done
  done
  rm -f "$T/aar-classes/$1/META-INF/MANIFEST.MF"
  cp -r "$T/aar-classes/$1/." "$2/"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# aapt v1 rejects three things in library resources; only the unpacked copies are rewritten.
res_args=(-S src/main/res)
packages=()
for d in "$U"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#(<attr\s+name="android:[^"]*")\s+format="[^"]*"#$1#g;
      s#(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")#$1$2#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" != com.bradaza.cmswsplayer ] && packages+=("$p")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
printf '%s\n' "${res_args[@]}" > "$T/aapt-res-args.txt"
echo "$extra" > "$T/aapt-extra-packages.txt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" "${assets[@]}" -F "$T/resources.ap_"

# Robolectric reads these three keys from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.bradaza.cmswsplayer
PROPS
