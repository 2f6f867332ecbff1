#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources (cwd = project dir, $1 = target dir).
#  1. unpacks every AAR listed in target/aars.txt (written by dependency:build-classpath),
#     copies their classes.jar (+ libs/*.jar) contents into target/classes,
#  2. compiles src/main/res + every AAR's res with Debian's aapt (aapt1) into target/resources.ap_
#     and R.java for the app package and for every library package that has resources,
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
B=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

rm -rf "$B/aar" "$B/aapt-ids" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"

res=() pkgs=() i=0
IFS=: read -r -a aars < "$B/aars.txt" || true      # one line, no trailing newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  i=$((i + 1)); d="$B/aar/$(printf %02d $i)-$(basename "$aar" .aar)"   # androidx.core:core and androidx.test:core share a name
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$B/classes"
  done
  [ -d "$d/res" ] || continue
  # aapt1 rejects two things aapt2 accepts: the <id name="x"/> shorthand (lifecycle 2.3+,
  # savedstate 1.1+) and a format on an android: attr inside a styleable (constraintlayout 2.1+)
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' {} +
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || [ ! -e "$d/R.txt" ]; then pkgs+=("$(manifest_package "$d/AndroidManifest.xml")"); fi
done

# The app's bindings read exoplayer's ids through the umbrella package's R (com.google.android.exoplayer2.R).
pkgs+=(com.google.android.exoplayer2)

# aapt1 rejects a forward "@id/x" (first use before the "@+id/x"); aapt2 does not.
# Declare every id used anywhere, as the lowest-priority resource dir.
ids="$B/aapt-ids/values"; mkdir -p "$ids"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' --include='*.xml' src/main/res "$B/aar" | sed 's|.*/||' | sort -u |
    sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > "$ids/ids.xml"

extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S "$B/aapt-ids" \
  -I "$FRAMEWORK" -F "$B/resources.ap_" -J "$B/generated-sources/r" "${extra[@]}"

# Read by Robolectric's DefaultManifestFactory (the file AGP writes for includeAndroidResources)
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd "$B" && pwd)/resources.ap_
android_custom_package=$(manifest_package src/main/AndroidManifest.xml)
EOF
