#!/bin/sh
# Unpacks the AARs' classes into target/classes; aapt makes R and target/res.apk.
set -e
cd target/dependency
mkdir -p ../classes ../r
res="" pkgs=""
for a in *.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../$a)
  [ -f $d/classes.jar ] && (cd ../classes && jar xf ../dependency/$d/classes.jar)
  [ -d $d/res ] && res="$res -S dependency/$d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
cd ..
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk --extra-packages ${pkgs#:}
