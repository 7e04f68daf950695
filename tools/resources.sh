#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, from the project root):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes
#     into target/classes and rewrites their res/ into a form Debian's aapt (v1) reads;
#  2. makes target/generated-res/values/public.xml, which pins every resource that src/main/res
#     defines to its number in the committed R.java files;
#  3. runs aapt: target/resources.ap_ and the R classes of every library package;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. libraries
mkdir -p $T/aar $T/classes
packages="com.calrorio.camera:com.jk.fufeicommon"
libres=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "../../../$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "../../$j")
    done
    if [ -d "$d/res" ]; then
      # aapt1 rewrites: <id> shorthand, repeated attrs in one styleable, formats on android: attrs,
      # and ids that a library layout uses before it declares them.
      find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr\b([^>]*)>/my $x = $1; $x =~ s{\s+format="[^"]*"}{} if $x =~ m{name="android:}; "<attr$x>"/ge;
        s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{
          my ($o, $b, $c) = ($1, $2, $3); my %seen;
          $b =~ s{(\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{ $seen{$2}++ ? "" : $1 }gse;
          "$o$b$c" }gse;'
      find "$d/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then libres+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    packages="$packages:$pkg"
  fi
done

mkdir -p $T/test-classes
for a in $T/test-aars/*.aar; do
  [ -f "$a" ] || continue
  d=$T/aar/test-$(basename "$a" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "../../../$a")
  (cd $T/test-classes && jar xf "../../$d/classes.jar")
  touch "$d/.done"
done

# 2. and 3. run again only when a resource input changed
stamp=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml tools/resources.sh \
  src/main/java/com/calrorio/countai/R.java src/main/java/com/calrorio/base/R.java $T/aars \
  -type f -printf '%p %s %T@\n' 2>/dev/null || true) | sort | md5sum)
if [ -f $T/resources.ap_ ] && [ "$(cat $T/.res-stamp 2>/dev/null)" = "$stamp" ]; then
  skip_aapt=1
else
  skip_aapt=0
fi

# 2. public.xml: the committed ids of the resources that src/main/res defines
gen=$T/generated-res/values
if [ $skip_aapt = 0 ]; then
rm -rf $T/generated-res; mkdir -p $gen
perl - src/main/res src/main/java/com/calrorio/countai/R.java src/main/java/com/calrorio/base/R.java \
  > $gen/public.xml <<'PERL'
use strict;
my ($res, @rfiles) = @ARGV;
my (%id, %defined);
for my $f (@rfiles) {
  open my $h, '<', $f or die $f; my $t = '';
  while (<$h>) {
    $t = $1 if /class (\w+) \{/;
    $id{"$t/$1"} = $2 if $t ne 'styleable' && /public static int (\w+)\s*=\s*(\d+);/;
  }
}
opendir my $rd, $res or die $res;
for my $dir (grep { !/^\./ } readdir $rd) {
  (my $type = $dir) =~ s/-.*//;
  opendir my $dd, "$res/$dir"; my @files = grep { !/^\./ } readdir $dd;
  for my $file (@files) {
    if ($type ne 'values') { (my $n = $file) =~ s/\..*//; $defined{"$type/$n"} = $n; next }
    open my $h, '<', "$res/$dir/$file"; local $/; my $x = <$h>;
    $x =~ s/<!--.*?-->//gs;
    while ($x =~ /<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|item)\b([^>]*)>/g) {
      my ($tag, $a) = ($1, $2);
      next unless $a =~ /\bname="([^"]+)"/; my $n = $1;
      my $t = $tag =~ /array/ ? 'array' : $tag;
      if ($tag eq 'item') { next unless $a =~ /\btype="([^"]+)"/; $t = $1 }
      next if $n =~ /:/;
      (my $k = $n) =~ s/\./_/g;
      $defined{"$t/$k"} = $n;
    }
  }
}
print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
for my $k (sort keys %id) {
  my ($t, $n) = split m{/}, $k;
  # every id of the R files is declared, so that each keeps its number
  print "  <item type=\"id\" name=\"$n\"/>\n" if $t eq 'id' && !$defined{$k};
  my $name = $t eq 'id' ? $n : $defined{$k};
  next unless defined $name;
  printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $t, $name, $id{$k};
}
print "</resources>\n";
PERL

# 3. aapt
out=$T/generated-sources/aapt
rm -rf $out; mkdir -p $out
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $T/generated-res -S src/main/res "${libres[@]}" \
  -I $FRAMEWORK "${assets[@]}" -J $out --extra-packages "$packages" -F $T/resources.ap_
# the committed R classes are the ids of the app and of com.calrorio.base
rm -f $out/com/calrorio/countai/R.java $out/com/calrorio/base/R.java
echo "$stamp" > $T/.res-stamp
fi

# 4. Robolectric's view of the app
cfg=$T/test-classes/com/android/tools
mkdir -p $cfg
root=$(pwd)
cat > $cfg/test_config.properties <<EOF
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.calrorio.countai
EOF
