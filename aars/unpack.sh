#!/usr/bin/env bash
# Unpacks each AAR of target/libs and target/test-libs into target/unpacked/<name>/ (res/ and manifest for aapt),
# and merges their classes.jar files, with the plain jars beside them, into one jar per class path.
set -euo pipefail
cd "$(dirname "$0")/target"
merge() { # merge <libs dir> <jar>
  rm -rf "classes-$2"; mkdir -p "classes-$2"
  for f in "$1"/*; do
    name=$(basename "$f"); name=${name%.*}
    case "$f" in
      *.aar) rm -rf "unpacked/$name"; mkdir -p "unpacked/$name"
             (cd "unpacked/$name" && jar xf "../../$f")
             [ -f "unpacked/$name/classes.jar" ] && (cd "classes-$2" && jar xf "../unpacked/$name/classes.jar") ;;
      *.jar) (cd "classes-$2" && jar xf "../$f") ;;
    esac
  done
  rm -rf "classes-$2/META-INF"
  jar cf "$2" -C "classes-$2" .
}
merge libs android-libs.jar
merge test-libs android-test-libs.jar
