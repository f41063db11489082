set -e
b=build
c=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $b
echo "<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>$(
    printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
    androidx.appcompat appcompat 1.6.1 aar androidx.activity activity 1.8.0 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
    androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar androidx.lifecycle lifecycle-process 2.6.1 aar \
    org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar junit junit 4.13.2 jar
)</dependencies></project>" > $b/pom.xml
npm ci
mvn -q -f $b/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
for f in $b/lib/*.aar; do
    d=${f%.aar}
    unzip -qo $f -d $d
    mv $d/classes.jar $d.jar
    x=$x$(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/AndroidManifest.xml):
done
for r in $c/res src/main/res $b/lib/*/res; do aapt2 compile --dir $r -o $b/$((i+=1)).zip; done
awk -F'[ =;]+' '/class/{t=$6} /int/{print "com.bellevan.app:" t "/" $5 "=" $6}' src/main/java/com/bellevan/app/R.java | sed 's/_\([A-Z]\)/.\1/g' > $b/ids
aapt2 link -o $b/app.apk -I $b/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $c/assets \
    --java $b/c --custom-package com.getcapacitor.android --extra-packages ${x%:} --stable-ids $b/ids $b/*.zip
javac -d $b/c -cp "$b/lib/*" $(find $c/java src $b/c -name '*.java')
java -cp "$b/c:src/test/resources:$b/lib/*" org.junit.runner.JUnitCore com.bellevan.app.MainActivityTest
