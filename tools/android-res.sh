#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after dependency:build-classpath wrote the AAR list).
#  1. unzips every AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt)
#  2. unzips the AAR classes.jar files into target/classes (=> on compile + test class path)
#  3. runs Debian's aapt once over app res + every AAR res dir, writing
#       target/generated-sources/r/**/R.java  (app R + one R per library package, same ids)
#       target/resources.ap_                  (binary resources + manifest, loaded by Robolectric)
# The app's code imports R from several packages: each gets an R class with the same ids (APP_R_PACKAGES).
# Usage: android-res.sh <basedir> <build-dir> <aar-list-file>
set -euo pipefail
BASE=$1
OUT=$2
LIST=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK (apt-get install android-framework-res)" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "missing aapt (apt-get install aapt)" >&2; exit 1; }

AARS=$OUT/aars
GEN=$OUT/generated-sources/r
rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$OUT/classes"

S_ARGS=()
PKGS=()
i=0
# dependency:build-classpath writes one line, entries separated by ':' (in Maven's resolution order)
for aar in $(tr ':' '\n' < "$LIST"); do
  case "$aar" in *.aar) ;; *) continue ;; esac
  i=$((i + 1))
  d=$(printf '%s/%03d-%s' "$AARS" "$i" "$(basename "$aar" .aar)")
  mkdir -p "$d"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$OUT/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt1 vs. AAR values written by newer AGP:
    #  <id name="x"/>                        -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/>    -> <attr name="android:x"/> (re-declaring a framework attr)
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    # aapt1 rejects forward references to ids ("@id/x" before "@+id/x"): make every use a declaration
    find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    S_ARGS+=(-S "$d/res")
  fi
  # library needs its own R class only if it has resources (R.txt not empty)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

# Debian's aapt (aapt1) has no "navigation" resource type: stage the app res, move
# res/navigation*/ -> res/xml*/ and rewrite @navigation/ -> @xml/ (NavInflater reads any XML
# resource). R.navigation is re-added to the app R.java below, with the same ids as R.xml.
APPRES=$OUT/res-staged
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
NAV_NAMES=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APPRES/xml${nd#"$APPRES"/navigation}"
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
find "$APPRES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g; s#@+navigation/#@+xml/#g'
fi

APP_R_PACKAGES=(aero.aai.digitalskyplatform com.galvivio.sdk com.galvivio.sdk.plugins.places com.weldazo.geofence.airmap)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${APP_R_PACKAGES[@]}" | sort -u | paste -sd: -)

# -S order = precedence: app first, then libraries (first match wins).
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$APPRES" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n1)
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  NAMES_RE=$(IFS='|'; echo "${NAV_NAMES[*]}")
  for pkg in "$APP_PKG" "${APP_R_PACKAGES[@]}"; do
    RJ="$GEN/${pkg//.//}/R.java"
    FIELDS=$(awk '/public static final class xml \{/{f=1;next} f&&/^    \}/{f=0} f' "$RJ" | grep -E "int (${NAMES_RE})=")
    sed -i '$d' "$RJ"   # drop the closing brace of class R
    printf '    public static final class navigation {\n%s\n    }\n}\n' "$FIELDS" >> "$RJ"
  done
fi

echo "android-res: $i AARs, $(( ${#S_ARGS[@]} / 2 )) res dirs, R for: $APP_PKG:$EXTRA"
