#!/usr/bin/env bash
# Lays the sources that the build compiles into target/src-main as symbolic links:
# every file under src/main/java and stubs/ except those that build/left-out.txt names
# (a path and a reason a line; '#' begins a comment). Runs in generate-sources.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
OUT=$TARGET/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
# the compilers are not incremental here: drop the classes of earlier builds, so that none of a left-out file stays
rm -rf "$TARGET/classes/com/zenlano" "$TARGET/classes/lib/core"
cd "$BASEDIR"
for root in src/main/java stubs; do
  [ -d "$root" ] && cp -rs "$BASEDIR/$root/." "$OUT/"
done
left=0
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  rel=${path#src/main/java/}; rel=${rel#stubs/}
  rm -f "$OUT/$rel" && left=$((left + 1))
done < <( [ -f build/left-out.txt ] && cat build/left-out.txt )
echo "sources: $(find "$OUT" -type l | wc -l) files compiled, $left left out"
