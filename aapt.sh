#!/bin/bash
# AAR classes onto the class path, R.java and the resource apk by Debian's aapt: aapt.sh BASEDIR FRAMEWORK_RES
set -euo pipefail
BASE="$1"; FW="$2"
for kind in main:classes test:test-classes; do
  for f in aar/${kind%%:*}/*.aar; do
    [ -f "$f" ] || continue
    d="${f%.aar}"; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "${kind#*:}"; done
  done
done
rm -f classes/META-INF/MANIFEST.MF test-classes/META-INF/MANIFEST.MF
rm -rf aapt generated-sources/r && mkdir -p aapt/res generated-sources/r
cp -r "$BASE/src/main/res" aapt/res/app
for d in aapt/res/app/navigation*; do [ -d "$d" ] && mv "$d" "aapt/res/app/xml${d##*navigation}"; done
{ grep -rlF -e '@navigation/' -e '"@id/' aapt/res/app || true; } | xargs -r sed -i -e 's#@navigation/#@xml/#g' -e 's#"@id/#"@+id/#g'
S=""; P=""
for d in aar/main/*/; do
  [ -d "$d/res" ] && { cp -r "$d/res" "aapt/res/$(basename "$d")"; S="$S -S aapt/res/$(basename "$d")"; }
  [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
find aapt/res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e '/<attr name="android:lStar" *\/>/d'
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -S aapt/res/app $S \
  --extra-packages "com.lepin.common$P" -J generated-sources/r -F aapt/resources.ap_
find generated-sources/r -name R.java -print0 | xargs -0 sed -i -E \
  's/^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/'
RJ=generated-sources/r/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1 | tr . /)/R.java
NAV=$(find "$BASE/src/main/res" -path '*/navigation*/*.xml' -exec basename {} .xml \; | sort -u)
if [ -n "$NAV" ]; then
  sed -i '$ d' "$RJ"
  { echo "    public static final class navigation {"
    for n in $NAV; do echo "        public static final int $n = R.xml.$n;"; done
    echo "    }"; echo "}"; } >> "$RJ"
fi
