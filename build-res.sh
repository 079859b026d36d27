# Generates R (aapt over the app's and the AARs' resources) and the protocol classes (protoc), and
# unpacks each AAR's classes.jar onto the class path. Run by Maven in generate-sources.
set -e
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r $T/generated-sources/proto $T/test-classes/com/android/tools
protoc --java_out=$T/generated-sources/proto -I src/main/proto src/main/proto/*.proto
RES=""; PKGS=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $OLDPWD/$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then RES="$RES -S $d/res"; p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); PKGS="$PKGS:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${PKGS#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.selnovel.athena_smart_home_c_c_ev
P
