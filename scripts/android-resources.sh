#!/usr/bin/env bash
# Maven's generate-sources step (exec-maven-plugin): unpacks the AARs that copy-dependencies put in target/aar
# and target/test-aar (classes onto the class path, res for aapt), links src/main/res with the libraries' res
# through Debian's aapt into target/resources.ap_, and writes R for the app, for com.module and for every
# library package. $1 is the framework-res.apk that aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res=(-S src/main/res)
packages=(com.module)
unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aar-x/$(basename "$aar" .aar)"
    [ -d "$d" ] && continue # a runtime AAR listed again among the test AARs
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
    [ "$2" = "$t/classes" ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 does not read some aapt2-era syntax of newer AARs.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res+=(-S "$d/res")
    fi
  done
}
unpack "$t/aar" "$t/classes"
unpack "$t/test-aar" "$t/test-classes"
rm -f "$t/classes/module-info.class" "$t/test-classes/module-info.class"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# Every other package's R names the app's ids: its nested classes extend the app R's, made non-final.
app_r="$t/generated-sources/r/com/b01t/wifialerts/R.java"
sed -i 's/public static final class/public static class/' "$app_r"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = com.b01t.wifialerts ] && continue
  dir="$t/generated-sources/r/${p//.//}"
  mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends com.b01t.wifialerts.R.$k {}"; done
    echo "}"
  } > "$dir/R.java"
done
