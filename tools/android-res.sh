#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
# Input : target/aar/{main,test}/*.aar = AARs copied by maven-dependency-plugin (copy-dependencies).
# Output: target/classes/       <- classes.jar (+ libs/*.jar) of every compile-scope AAR
#         target/test-classes/  <- same for test-scope AARs (androidx.test:monitor ...)
#         target/generated-sources/r/**/R.java (app package + extra packages + every AAR package)
#         target/android/resources.ap_   (compiled resources + manifest, for Robolectric)
#         target/android/oem-res/values/oem.xml (R.string.oem, R.integer.is_oem of the brand: 6th argument, default 0)
#         target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}; PKG=${3:?package}; EXTRA=${4:-}; FRAMEWORK=${5:-/usr/share/android-framework-res/framework-res.apk}
OEM=${6:-0}
AAR=$T/aar
GEN=$T/generated-sources/r
OUT=$T/android
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$OUT"

extract() { # $1 jar, $2 dest dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; rm -f "$2/META-INF/MANIFEST.MF"
  else (cd "$2" && jar xf "$1" && rm -f META-INF/MANIFEST.MF); fi
}
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  [ -d "$AAR/$scope" ] || continue
  for a in "$AAR/$scope"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; extract "$a" "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$d/classes"; done
      # a library still compiled against android.support gets the AndroidX names, as Android's build does
      if [ -d "$d/classes" ] && grep -rlq "android/support/" "$d/classes"; then python3 "$BASE/tools/jetify.py" "$d/classes"; fi
      [ -d "$d/classes" ] && cp -r "$d/classes/." "$dest/"
    fi
  done
done

# --- make modern AAR resources digestible for aapt 1 (platform 29) -------------------------
# Only re-done for AARs extracted in this run (marker .fixed missing).
fix_res() { # $1 = res dir
  # qualifiers for API >= 30 reference platform resources framework-res 29 lacks (system_neutral1_600 ...): drop them
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # forward references "@id/x" to ids that are only created later with "@+id/x": aapt 1 needs "@+id"
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  find "$1" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;            # <id> tag -> <item type="id">
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;  # format on android: attrs
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
      s{<dimen\s+name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
}
inline_macros() { # <macro> (aapt2-only) -> inline the value everywhere, drop definitions
  local map=$T/android/macros.txt
  cat "$AAR"/main/*/res/values/*.xml 2>/dev/null | perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' > "$map"
  [ -s "$map" ] || return 0
  grep -rl --include='*.xml' -e '@macro/' -e '<macro ' "$AAR"/main/*/res "$BASE/src/main/res" 2>/dev/null | MAP="$map" xargs -r perl -pi -e '
      BEGIN { open(M, $ENV{MAP}); while (<M>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } for (1..3) { for (keys %m) { $m{$_} =~ s{\@macro/([\w.]+)}{$m{$1}}g } } }
      s{^\s*<macro name="[^"]+">[^<]*</macro>\s*$}{}; s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;'
}
for d in "$AAR"/main/*/; do
  if [ -d "$d/res" ] && [ ! -f "$d/.fixed" ]; then fix_res "$d/res"; touch "$d/.fixed"; fi
done
inline_macros
# Attributes newer than framework-res 29 that AARs reference (android:lStar = API 31):
# a tiny extra "android" package that only declares them, with their real ids, given as a 2nd -I.
EXT=$T/android/android-ext
mkdir -p "$EXT/res/values"
printf '%s\n' '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$EXT/AndroidManifest.xml"
cat > "$EXT/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x0101064b"/>
</resources>
XML
aapt package -f -x -M "$EXT/AndroidManifest.xml" -S "$EXT/res" -I "$FRAMEWORK" -F "$EXT.apk" 2>/dev/null

# The brand (pom property oem): R.string.oem, and R.integer.is_oem = 1 for every brand but the default 0.
mkdir -p "$OUT/oem-res/values"
cat > "$OUT/oem-res/values/oem.xml" <<XML
<resources>
    <string name="oem">$OEM</string>
    <integer name="is_oem">$([ "$OEM" = 0 ] && echo 0 || echo 1)</integer>
</resources>
XML

# Resource dirs: app first (wins), the brand values, then every AAR with a res/ folder (compile+runtime scope).
RES_ARGS=(-S "$BASE/src/main/res" -S "$OUT/oem-res")
PKGS=()
for d in "$AAR"/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "${d%/}/res")
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA_ALL=$(printf '%s\n' $(echo "$EXTRA" | tr ':,' '  ') "${PKGS[@]}" | grep -v "^$PKG$" | sort -u | paste -sd: -)

rm -rf "$GEN"/*
# One aapt call: R.java for every package (same ids everywhere) + resource apk.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -I "$EXT.apk" \
  -J "$GEN" \
  --extra-packages "$EXTRA_ALL" \
  -F "$OUT/resources.ap_" ${AAPT_EXTRA_ARGS:-}

# aapt writes ~2.5 MB of javadoc per R.java (41 packages -> 100 MB); strip comments (-> ~20 MB) to speed up kotlinc/javac
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'

mkdir -p "$OUT/assets"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_custom_package=$PKG
PROPS
echo "android-res: $(echo "$EXTRA_ALL" | tr ':' '\n' | wc -l) extra R packages, ${#RES_ARGS[@]} -S args"
