#!/usr/bin/env bash
# Copies the sources that compile (src/main/java and stubs/, less the files in build/pending.txt) to target/generated-sources/app.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
pending=$(mktemp); grep -v '^\s*\(#\|$\)' build/pending.txt 2>/dev/null | sed 's#^#src/main/java/#' > "$pending" || true
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | while read -r f; do
    grep -qxF "$root/$f" "$pending" && continue
    mkdir -p "$out/$(dirname "$f")"; cp "$root/$f" "$out/$f"
  done
done
rm -f "$pending"
