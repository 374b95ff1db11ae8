#!/usr/bin/env bash
# Puts the AARs that maven-dependency-plugin copied into target/aar on the class path (their classes
# into target/classes), links src/main/res with their resources through Debian's aapt into the R
# classes and target/resources.ap_, and tells Robolectric where the manifest and resources are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"

res_args=()
packages=(com.telvolor.wallpaper com.example.framework_login com.telvolor.common)
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # Kotlin finds top-level functions (viewModels, lifecycleScope) through META-INF/*.kotlin_module.
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
    done
    # Debian's aapt reads <item type="id"> but not the short <id> tag.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$t/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=tec.happy.wallartify
EOF
