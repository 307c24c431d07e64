#!/usr/bin/env bash
# Unzips the libraries that copy-dependencies put in target/deps: the classes of every jar and of every AAR's
# classes.jar and libs/*.jar into target/classes; each AAR's res/ (rewritten by fixres.py for Debian's aapt) into
# target/res/NAME, and its package into target/packages.txt (for aapt's --extra-packages).
set -euo pipefail
t="$1"; here=$(cd "$(dirname "$0")" && pwd)
stamp=$( (ls -l "$t"/deps; cat "$here"/unpack.sh "$here"/fixres.py) | md5sum)
[ -f "$t/unpacked.stamp" ] && [ "$(cat "$t/unpacked.stamp")" = "$stamp" ] && exit 0
rm -rf "$t/classes" "$t/res" "$t/aar" && mkdir -p "$t/classes" "$t/res" "$t/aar"
: > "$t/packages.txt"
for f in "$t"/deps/*; do
  n=$(basename "$f"); n=${n%.*}
  case "$f" in
    *.aar)
      d="$t/aar/$n"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' >/dev/null
      done
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$t/res/$n"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$t/packages.txt"
      fi ;;
    *.jar)
      unzip -qq -o "$f" -d "$t/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' ;;
  esac
done
python3 "$here/fixres.py" "$t/res"
echo "$stamp" > "$t/unpacked.stamp"
