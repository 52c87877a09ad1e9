#!/usr/bin/env bash
# Build step: puts each AAR's classes on the class path and makes R and the resource apk with Debian's aapt.
# Called by pom.xml at generate-sources: tools/resources.sh <project dir> <build dir>
set -euo pipefail
base=$1 target=$2
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() packages=()
for file in "$target"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aars/$name/"
  [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  dest="$target/classes"
  [ "${name##*.}" = monitor ] && dest="$target/test-classes"  # androidx.test.monitor
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    res+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -f "$target/generated-sources/r/com/ellano/app/Manifest.java"  # the first commit holds it
# Stale classes of sources now excluded must not satisfy the compile: the app's own classes are built anew.
rm -rf "$target/classes/com/ellano" "$target/classes/com/jaltatix"
# Robolectric finds the resources, the manifest and the package here.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ellano.app
PROPS
