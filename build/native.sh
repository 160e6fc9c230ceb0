#!/usr/bin/env bash
# Builds the native stand-in libraries: each stubs/native/<name>.c becomes target/native/lib<name>.so
# (JNI, for the machine it is built on). Argument: the JDK home, whose include/ holds jni.h.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
jdk=${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
out=$root/target/native
mkdir -p "$out"
for c in "$root"/stubs/native/*.c; do
  so=$out/lib$(basename "$c" .c).so
  if [ ! -f "$so" ] || [ "$c" -nt "$so" ]; then
    gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$so" "$c" -lm
  fi
done
