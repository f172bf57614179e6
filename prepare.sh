#!/bin/bash
# Build step run by Maven (generate-sources): fetches the Android libraries pinned in deps.txt,
# unpacks their classes into target/classes, and compiles the app's and the libraries' resources
# with Debian's aapt into target/resources.apk and the R classes.
set -e
shopt -s nullglob
cd "$(dirname "$0")"
T=target
if [ ! -f $T/libs/done ] || [ deps.txt -nt $T/libs/done ]; then
  rm -rf $T/libs $T/aar && mkdir -p $T/libs $T/aar $T/classes
  # Google's POMs name aar dependencies without their type, so the flat list is fetched as is.
  { echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>libs</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type>"
      echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
    done < deps.txt
    echo '</dependencies></project>'; } > $T/libs/pom.xml
  mvn -q -B -f $T/libs/pom.xml dependency:copy-dependencies -DoutputDirectory=.
  for f in $T/libs/*.aar; do unzip -qo "$f" -d $T/aar/$(basename "$f" .aar); done
  for j in $T/libs/*.jar $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
    unzip -qqo "$j" -d $T/classes
  done
  rm -f $T/classes/module-info.class
  # Debian's aapt is API 29: rewrite what it can't read in these libraries' resources.
  sed -i 's/<id name=/<item type="id" name=/' $T/aar/*/res/values/values.xml
  sed -i '/<attr name="android:lStar"\/>/d' $T/aar/*/res/values/values.xml
  touch $T/libs/done
fi
RES= PKGS=
for d in $T/aar/*; do
  [ -d $d/res ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS${PKGS:+:}$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.quadator.app --extra-packages $PKGS \
  -J $T/r -F $T/resources.apk
javac -nowarn -d $T/classes $(find $T/r -name R.java)
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.quadator.app\n' \
  "$PWD/$T/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
