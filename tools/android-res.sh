#!/usr/bin/env bash
# Android resources for a Maven build, with Debian's aapt2 (apt-get install aapt android-framework-res).
# usage: android-res.sh BASEDIR BUILD_DIR AAR_CLASSPATH_FILE AAR_TEST_CLASSPATH_FILE ANDROID_ALL_JAR [EXTRA_R_PACKAGES]
#  - unpacks every AAR (classes.jar + libs/*.jar -> BUILD_DIR/classes, so javac/kotlinc/surefire see them)
#  - aapt2 compile of each AAR's res/ and of src/main/res, one aapt2 link against the API 29 framework-res.apk
#    (+ a stub apk holding the public API 30-35 framework resources, with their real ids, read from android-all)
#  - R.java for the app and every AAR package; stable ids taken from committed R.java files in src/main/java
#  - com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
B=$1 T=$2 CPF=$3 TCPF=$4 AA=$5 XP=${6:-}
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/android MAN=$B/src/main/AndroidManifest.xml GEN=$T/generated-sources/r
command -v aapt2 >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$W/aars" "$W/flat" "$GEN"; mkdir -p "$W/aars" "$W/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAN" | head -1)   # R's package (Gradle's namespace)
# the installed package and version, as Gradle's applicationId, versionCode, versionName: the committed BuildConfig's
config() { sed -n "s/.* $1 = \"*\([^\";]*\)\"*;/\1/p" "$B/src/main/java/${APP_PKG//.//}/BuildConfig.java"; }
APP_ID=$(config APPLICATION_ID)

# 1. android-stubs.apk: framework resources public in API 35 (android.R in android-all) but absent from API 29
if [ ! -f "$W/android-stubs.apk" ]; then
  S=$W/stub; rm -rf "$S"; mkdir -p "$S/res/values"
  aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([^:]*\):.*/\1/p' > "$S/fw29.txt"
  javap -constants -cp "$AA" $(unzip -Z1 "$AA" | sed -n 's#^android/R\$\([a-z]*\)\.class$#android.R$\1#p' | grep -v styleable) > "$S/r35.txt"
  perl -e '
    open F, $ARGV[0]; my %fw = map { chomp; $_ => 1 } <F>;
    my %v = (attr=>q{<attr name="%s"/>}, color=>q{<color name="%s">#0000</color>}, string=>q{<string name="%s">x</string>},
      id=>q{<item type="id" name="%s"/>}, bool=>q{<bool name="%s">false</bool>}, dimen=>q{<dimen name="%s">0dp</dimen>},
      integer=>q{<integer name="%s">0</integer>}, array=>q{<array name="%s"/>}, drawable=>q{<drawable name="%s">#0000</drawable>},
      style=>q{<style name="%s"/>}, fraction=>q{<fraction name="%s">0%%</fraction>});
    open J, $ARGV[1]; my ($t, $n) = ("", 0); print "<resources>\n";
    while (<J>) {
      $t = $1 if /class android\.R\$(\w+)/;
      next unless /static final int (\w+) = (-?\d+);/; my ($name, $id) = ($1, $2);
      $name =~ tr/_/./ if $t eq "style";
      next if $fw{"$t/$name"} or !$v{$t};
      printf "  $v{$t}\n  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $name, $t, $name, $id; $n++;
    }
    print "</resources>\n"; print STDERR "android-stubs: $n API 30+ framework resources\n";
  ' "$S/fw29.txt" "$S/r35.txt" > "$S/res/values/stubs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$S/AndroidManifest.xml"
  aapt2 compile --dir "$S/res" -o "$S/stub.zip"
  aapt2 link -o "$W/android-stubs.apk" --manifest "$S/AndroidManifest.xml" "$S/stub.zip"   # package "android" gets id 0x01
fi

# 2. AARs, in reverse Maven classpath order (dependencies first: a later -R overlay wins)
#    main AARs' classes go to target/classes, test-only AARs' (androidx.test:monitor...) to target/test-classes
IFS=: read -r -a AARS < "$CPF" || true
IFS=: read -r -a TAARS < "$TCPF" || true
ALL=("${AARS[@]}"); for a in "${TAARS[@]}"; do [[ ":$(cat "$CPF"):" == *":$a:"* ]] || ALL+=("$a"); done
PKGS=(${XP//:/ }) OVL=() LIBMANS=()   # the bundled SDK's own R package(s) share the app's resources
for ((i=${#ALL[@]}-1; i>=0; i--)); do
  aar=${ALL[i]}; [ -n "$aar" ] || continue; n=$(basename "$aar" .aar); d=$W/aars/$n
  out=$T/classes; [ "$i" -ge "${#AARS[@]}" ] && out=$T/test-classes
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  [ "$i" -lt "${#AARS[@]}" ] && LIBMANS=("$d/AndroidManifest.xml" "${LIBMANS[@]}")   # classpath order
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  if grep -rqs '<macro ' "$d/res"; then  # <macro> (aapt2 >= 31) is compile-time text substitution: expand it here
    perl -0777 -i -e 'BEGIN { for (glob(shift)) { open my $f, "<", $_ or die; my $s = <$f>; $m{$1} = $2 while $s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
      while (<>) { s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : die "macro $1"/ge; s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; print }' \
      "$d/res/values*/*.xml" $(grep -rls -e '@macro/' -e '<macro ' "$d/res")
  fi
  aapt2 compile --dir "$d/res" -o "$W/flat/$n.zip"; OVL+=(-R "$W/flat/$n.zip")
done
# merged manifest (providers/receivers/meta-data of the AARs, e.g. PicassoProvider, androidx.startup), with AGP's merger;
# its package is APP_ID (also ${applicationId}), class names made whole in APP_PKG
MCP=$W/manifest-merger.classpath
[ -s "$MCP" ] || mvn -q -B -f "$B/tools/manifest-merger/pom.xml" dependency:build-classpath -Dmdep.outputFile="$MCP"
java -cp "$(cat "$MCP")" com.android.manifmerger.Merger --main "$B/src/main/AndroidManifest.xml" --out "$W/AndroidManifest.xml" \
  --libs "$(IFS=:; echo "${LIBMANS[*]}")" --property PACKAGE="$APP_ID" \
  --property VERSION_CODE="$(config VERSION_CODE)" --property VERSION_NAME="$(config VERSION_NAME)" --remove-tools-declarations --log WARNING
MAN=$W/AndroidManifest.xml
[ -d "$B/src/main/res" ] && { aapt2 compile --dir "$B/src/main/res" -o "$W/flat/app.zip"; OVL+=(-R "$W/flat/app.zip"); }
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
STUBS=(-I "$W/android-stubs.apk"); [ "${ANDROID_RES_NO_STUBS:-0}" = 1 ] && STUBS=()   # (only to show what links without)
link() { aapt2 link -I "$FW" "${STUBS[@]}" --manifest "$MAN" --custom-package "$APP_PKG" --auto-add-overlay --non-final-ids "${ASSETS[@]}" "${OVL[@]}" "$@"; }

# 3. stable ids: every field of a committed R.java keeps its value (styles: R field a_b may be resource a.b)
COMMITTED=$(grep -rlE --include=R.java '^public final class R\b' "$B/src/main/java" 2>/dev/null || true)
STABLE=()
if [ -n "$COMMITTED" ]; then
  link -o "$W/pass1.ap_" --emit-ids "$W/pass1-ids.txt"
  perl -e 'my $pkg = shift; open I, shift; while (<I>) { next unless /^[^:]+:(\w+)\/(\S+) = /; (my $f = $2) =~ tr/./_/; $n{"$1/$f"} = $2 }
    for my $file (@ARGV) { open R, $file; my $t;
      while (<R>) { $t = $1 if /class (\w+) \{/; next if $t eq "styleable"; next unless /\bint (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);/;
        my ($f, $v) = ($1, $2); $v = hex $v if $v =~ /^0x/; my $name = $n{"$t/$f"} // do { warn "stable-ids: no resource $t/$f\n"; next };
        printf "%s:%s/%s = 0x%08x\n", $pkg, $t, $name, $v } }' "$APP_ID" "$W/pass1-ids.txt" $COMMITTED | sort -u > "$W/stable-ids.txt"
  STABLE=(--stable-ids "$W/stable-ids.txt")
fi

# 4. the resource apk + R.java for the app package and every AAR package
link -o "$W/resources.ap_" --java "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} "${STABLE[@]}" --emit-ids "$W/ids.txt"

# 5. a committed R.java wins over the generated one, but only if aapt2 gave every one of its fields the same value
for f in $COMMITTED; do
  g=$GEN/${f#"$B/src/main/java/"}
  [ -f "$g" ] || continue
  perl -e 'sub rd { my %h; my $t; open F, shift; while (<F>) { $t = $1 if /class (\w+) \{/; if (/\bint (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+);/) { my ($f, $v) = ($1, $2); $v = hex $v if $v =~ /^0x/; $h{"$t.$f"} = $v } } %h }
    my %c = rd($ARGV[0]); my %g = rd($ARGV[1]); my $bad = 0;
    for (sort keys %c) { next if defined $g{$_} && $g{$_} == $c{$_}; printf STDERR "R mismatch %s: committed 0x%08x, aapt2 %s\n", $_, $c{$_}, defined $g{$_} ? sprintf("0x%08x", $g{$_}) : "absent"; $bad++ }
    exit($bad ? 1 : 0)' "$f" "$g" || { echo "committed $f does not match the resource table" >&2; exit 1; }
  rm "$g"
done

# 6. Robolectric (binary resources) reads these three keys of com/android/tools/test_config.properties
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MAN
android_resource_apk=$W/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res: ${#AARS[@]} main + $((${#ALL[@]}-${#AARS[@]})) test aars, R packages: $EXTRA"
