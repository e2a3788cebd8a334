#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml), before android-res.sh.
# Mirrors src/main/java into target/app-src (hard links), leaving out every file named in
# tools/not-in-build.txt (or the list given): the first commit's files that do not compile yet. kotlinc and javac
# compile target/app-src, stubs/java and the generated R.
set -euo pipefail
BASE=${1:?basedir}; T=${2:-$BASE/target}; LIST=${3:-$BASE/tools/not-in-build.txt}
SRC=$BASE/src/main/java
OUT=$T/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*#' "$LIST" 2>/dev/null | sed '/^\s*$/d' | sort -u > "$T/excluded-sources.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sources.txt" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln "$SRC/$f" "$OUT/$f" 2>/dev/null || cp "$SRC/$f" "$OUT/$f"
done
echo "app-sources: $(find "$OUT" -type f | wc -l) of $(wc -l < "$T/all-sources.txt") files in the build"
