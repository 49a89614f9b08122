#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the library AARs, makes R with aapt for the
# app's packages and each AAR's, builds the native library that CesCore loads, and makes the backend
# stand-in's TLS key for the event upload host.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/native $t/aar/x
res=() packages=com.renlabex.commen:com.renlabex.video:com.renlabex.work:com.renlabex.cms:com.renlabex.admodule
for aar in $t/aar/all/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/x/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$t/aar/main/$name.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*.kotlin_module' -d "$out" || [ $? -eq 11 ]; }
  done
  if [ "$out" = $t/classes ] && [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$packages" -J $t/generated-sources/r -F $t/app.ap_
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
if [ -f stubs/native-lib/native-lib.c ]; then gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o $t/native/libnative-lib.so stubs/native-lib/native-lib.c; fi
# The stand-in answers the event upload (https://report.example) with this key; the tests' JVM trusts it (pom.xml).
[ -f $t/stand-in.p12 ] || "$java_home/bin/keytool" -genkeypair -keystore $t/stand-in.p12 -storepass stand-in -alias report.example \
  -keyalg RSA -dname CN=report.example -ext SAN=dns:report.example -validity 3650
