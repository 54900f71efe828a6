#!/usr/bin/env bash
# Source step of the Maven build (exec-maven-plugin, phase generate-sources).
# Usage: sources.sh <basedir> <target-dir> <excludes>
# Links every file of src/main/java and stubs/ into target/app-src, the one source root that
# kotlinc and javac read, except the files that match one of the excludes (the pom's
# app.excludes, one a line, relative to src/main/java: a file; a folder ending in /, for the
# files directly in it; or a glob, where * also matches /).
set -euo pipefail
BASE=$1; OUT=$2; EXCLUDES=${3:-}
SRC="$OUT/app-src"
rm -rf "$SRC"; mkdir -p "$SRC"
read -r -d '' -a PATTERNS <<< "$EXCLUDES" || true
kept=0; left=0
link_all() { # <root> <check excludes: 1/0>
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    if [ "$2" = 1 ]; then
      for p in ${PATTERNS[@]+"${PATTERNS[@]}"}; do
        if [[ $p == */ ]]; then [[ $(dirname "$f")/ == "$p" ]] && continue 2
        else [[ $f == $p ]] && continue 2; fi
      done
    fi
    mkdir -p "$SRC/$(dirname "$f")"; ln -s "$1/$f" "$SRC/$f"
  done
}
link_all "$BASE/src/main/java" 1
[ -d "$BASE/stubs" ] && link_all "$BASE/stubs" 0
echo "sources: $(find "$SRC" -type l | wc -l) files in the build -> $SRC"
