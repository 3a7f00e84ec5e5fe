#!/bin/sh
# Unpacks the AARs, makes R and the resource apk.
set -e
cd target
mkdir -p gen
for a in dependency/*.aar; do
	d=${a%.aar}
	unzip -qo $a -d $d
	unzip -qo $d/classes.jar -d classes
	res="$res -S $d/res"
	pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --custom-package com.calrilia.quanminsimingpai --extra-packages ${pkgs#:} -J gen \
	-M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -F app.ap_
