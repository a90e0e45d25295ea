#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:
#   android-res.sh <basedir> <build-dir> <framework-res.apk> [own-packages, colon-separated]
# 1. unpacks every AAR that maven-dependency-plugin copied (target/android/aars-*)
#    and puts its classes.jar (+ libs/*.jar) into target/classes (main) or
#    target/test-classes (test-only AARs, e.g. androidx.test:monitor)
# 2. runs aapt v1 over src/main/res + every main AAR's res, producing
#    target/android/resources.ap_ (binary resources for Robolectric) and
#    target/generated-sources/r/**/R.java for the app and every AAR package.
set -euo pipefail
BASE=$1; BUILD=$2; FRAMEWORK=$3; OWN=${4:-}
AAPT=${AAPT:-aapt}
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
MANIFEST=$BASE/src/main/AndroidManifest.xml

# copy-dependencies never deletes, so drop the copied AARs after use (they are
# copied again next build); when the AAR set changes, start from empty class dirs
trap 'rm -rf "$OUT/aars-main" "$OUT/aars-test"' EXIT
aar_set=$(cd "$OUT" && ls aars-main aars-test 2>/dev/null | sort | md5sum)
if [ "$aar_set" != "$(cat "$OUT/aar-set.md5" 2>/dev/null)" ]; then
  rm -rf "$BUILD/classes" "$BUILD/test-classes"
fi
rm -rf "$OUT/aar" "$OUT/gen-res" "$OUT/assets" "$GEN" "$OUT/resources.ap_"
mkdir -p "$OUT/aar" "$OUT/assets" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=()
if [ -d "$BASE/src/main/res" ]; then
  res_args+=(-S "$BASE/src/main/res")
  # aapt v1 needs every id to exist before it is referenced (aapt2 does not):
  # declare every @id/x and @+id/x used in the app's res as <item type="id">
  # (this also defines ids that res/values/public.xml pins)
  mkdir -p "$OUT/gen-res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" || true; } | sed -E 's#@\+?id/##' | sort -u |
      sed 's#.*#    <item type="id" name="&" />#'
    echo '</resources>'; } > "$OUT/gen-res/values/gen_ids.xml"
  res_args+=(-S "$OUT/gen-res")
fi
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
# the app's own module packages the code imports R from get an R of the same resources
pkgs=(${OWN//:/ })

unpack() { # <aar> <classes-dest> <main|test>
  local aar=$1 dest=$2 kind=$3 name dir pkg j
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$dest"; fi
  for j in "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  [ "$kind" = main ] || return 0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="float" name="android:a"/> -> <attr name="android:a"/> (inside declare-styleable)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$OUT/assets/"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # R for a package is generated unless it is the app's own or a hand-written R.java is committed
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ ! -f "$BASE/src/main/java/${pkg//.//}/R.java" ]; then
    pkgs+=("$pkg")
  fi
}

shopt -s nullglob
for aar in "$OUT"/aars-main/*.aar; do unpack "$aar" "$BUILD/classes" main; done
for aar in "$OUT"/aars-test/*.aar; do unpack "$aar" "$BUILD/test-classes" test; done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" -A "$OUT/assets" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"
echo "android-res: $(ls "$OUT"/aars-main/*.aar | wc -l) main AARs, $(ls "$OUT"/aars-test/*.aar 2>/dev/null | wc -l) test AARs, R for: $app_pkg${extra:+:$extra}"
echo "$aar_set" > "$OUT/aar-set.md5"
