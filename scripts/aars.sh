#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied: their classes go on the class path
# (target/classes, or a test folder for Robolectric's own AARs) and their res/ to aapt, which
# then makes R for the app and every library package.
# Usage: aars.sh <aar dir> <build dir>
set -euo pipefail
aars=$1; target=$2
mkdir -p "$target/classes" "$aars/test-classes" "$target/generated-sources/r"
res_args=(); packages=com.applovin.sdk
for aar in "$aars"/main/*.aar; do
  dir="$aars/x/$(basename "$aar" .aar)"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>&1 | grep -v '^caution' || true
  done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
for aar in "$aars"/test/*.aar; do
  [[ -f $aar ]] || continue
  dir="$aars/x/$(basename "$aar" .aar)"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$aars/test-classes" 2>&1 | grep -v '^caution' || true
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" \
  -J "$target/generated-sources/r" --extra-packages "$packages"
