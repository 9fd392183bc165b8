#!/usr/bin/env bash
# Copies the sources to compile: src/main/java less the paths the pom's <sources.left.out> names.
# Usage: stage-sources.sh <src-dir> <staged-dir> "<glob> <glob> ..."
set -euo pipefail
SRC=$1
DST=$2
LEFT_OUT=${3:-}
rm -rf "$DST"
mkdir -p "$DST"
cp -r "$SRC"/. "$DST"/
set -f; PATTERNS=($LEFT_OUT); set +f
shopt -s globstar nullglob
cd "$DST"
n=0
for pattern in "${PATTERNS[@]}"; do
  for f in $pattern; do rm -rf "$f"; n=$((n + 1)); done
done
find . -type d -empty -delete
echo "stage-sources: $(find . -type f | wc -l) files staged, $n paths left out"
