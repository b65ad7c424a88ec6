#!/bin/sh
set -e
command -v aapt || { apt-get update; apt-get install -y aapt android-framework-res unzip; }
mvn -q dependency:copy-dependencies -DincludeTypes=aar
S="-S src/main/res"
P=com.miralio.preview
for f in target/dependency/*.aar; do
   d=${f%.aar}
   unzip -qo $f -d $d
   unzip -qo $d/classes.jar -d target/classes
   mkdir -p $d/res
   S="$S -S $d/res"
   P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id name=/<item type="id" name=/' target/dependency/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S --extra-packages $P \
   -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk -J target/classes
javac -d target/classes $(find target/classes -name R.java)
mvn -Dkotlin.compiler.daemon=false -DargLine=-Drobolectric.usePreinstrumentedJars=false test "$@"
