#!/usr/bin/env bash
# Called by maven-antrun in generate-sources. Input: target/aar/{main,test}/*.aar (dependency:copy-dependencies).
# 1) unzip each AAR once; its classes.jar (+ libs/*.jar) -> target/classes (main) / target/test-classes (test-only AARs)
# 2) aapt: app res + every main AAR res -> R.java for the app and for each library package, + target/app-res.ap_
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r

# 0) sources: every file of src/main/java but those the pom's <build.excluded> list names, hard-linked into
#    target/src-included (javac and kotlinc compile that folder, so a left-out file is never pulled in)
sed -n '/<build.excluded>/,/<\/build.excluded>/p' pom.xml | sed -e '1d;$d' -e 's/^ *//' > $T/excluded.txt
rm -rf $T/src-included
(cd src/main/java && find . -type f -printf '%P\n') | { grep -vxF -f $T/excluded.txt || true; } | while read -r f; do
  mkdir -p "$T/src-included/$(dirname "$f")"; ln "src/main/java/$f" "$T/src-included/$f"
done
mkdir -p $T/src-included src/main/assets

# aapt v1 cannot read two aapt2-era constructs found in AAR values.xml:
#   <id name="x"/>                        -> <item type="id" name="x"/>
#   <attr format="float" name="android:y"/> (re-declared framework attr) -> <attr name="android:y"/>
fix_res() {
  [ -d "$1res" ] || return 0
  find "$1res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
}

unpack_classes() {   # $1 = dir of *.aar files (from dependency:copy-dependencies), $2 = classes dest
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    aar="${f%.aar}/"
    [ -f "$aar.unpacked" ] && continue
    rm -rf "$aar"; unzip -qo "$f" -d "$aar"; rm -f "$aar"lint.jar
    fix_res "$aar"
    for j in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    touch "$aar.unpacked"
  done
}
unpack_classes $T/aar/main $T/classes
unpack_classes $T/aar/test $T/test-classes

RES_ARGS=(-S src/main/res)
PKGS=()
for aar in $T/aar/main/*/; do
  [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ] && RES_ARGS+=(-S "${aar}res")
  # a library needs its own R class only if it has resources (non-empty R.txt)
  if [ -s "${aar}R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# aapt v1 rejects a plain @id/x before (or without) its @+id/x (aapt2 allows it): declare every id
# referenced anywhere in an ids.xml of a generated overlay
GEN=$T/generated-res; mkdir -p $GEN/values
{ echo '<resources>'
  for d in "${RES_ARGS[@]}"; do [ "$d" = -S ] || grep -rhoE '"@\+?id/[A-Za-z0-9_.]+"' "$d" || true; done \
    | sed -E 's#"@\+?id/([^"]*)"#\1#' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $GEN/values/ids.xml
RES_ARGS+=(-S $GEN)

set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${RES_ARGS[@]}" \
  -A src/main/assets \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r \
  -F $T/app-res.ap_

# 3) the stand-in server's TLS keys (stubs/server), made here and never committed: a self-signed certificate for every
#    host of stubs/server/hosts, and the trust store the test JVM is pointed at (-Djavax.net.ssl.trustStore)
if [ ! -f $T/tls/trust.p12 ] || [ stubs/server/hosts -nt $T/tls/trust.p12 ]; then
  rm -rf $T/tls; mkdir -p $T/tls
  SAN=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", sep, $2; sep=","}' stubs/server/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -validity 3650 -ext "SAN=$SAN" -dname CN=stub-server \
    -keystore $T/tls/server.p12 -storetype PKCS12 -storepass changeit 2>/dev/null
  keytool -exportcert -alias stub -keystore $T/tls/server.p12 -storepass changeit -file $T/tls/stub.cer 2>/dev/null
  keytool -importcert -noprompt -alias stub -file $T/tls/stub.cer -keystore $T/tls/trust.p12 -storetype PKCS12 -storepass changeit 2>/dev/null
fi
