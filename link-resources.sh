#!/usr/bin/env bash
# Run by Maven in generate-sources, after target/aars.txt lists the AARs. With Debian's aapt2 it links the
# AARs' resources and src/main/res into one resources apk, pinned to the numbers in src/main/stable-ids.txt,
# and lays out what javac and Robolectric need: each AAR's classes in target/classes, an R class for each
# library package in target/generated-sources/r, and the test_config.properties that points Robolectric at
# the manifest and the apk.
set -euo pipefail
cd "$(dirname "$0")"
app=com.renraro.conunter.tassbeeeh
work=target/aapt
rm -rf "$work" target/generated-sources/r
mkdir -p "$work/flat" target/classes target/generated-sources/r target/test-classes/com/android/tools

libraries=()
packages=()
for aar in $(tr ':' ' ' < target/aars.txt); do
    name=$(basename "$aar" .aar)
    dir="$work/aar/$name"
    mkdir -p "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
        libraries+=(-R "$work/flat/$name.zip")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    # androidx.fragment's R class is checked in.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.fragment ]; then
        packages+=("$package")
    fi
done

aapt2 compile --dir src/main/res -o "$work/flat/app.zip"
aapt2 link -o "$work/resources.apk" --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    "${libraries[@]}" -R "$work/flat/app.zip" -A src/main/assets \
    --stable-ids src/main/stable-ids.txt --output-text-symbols "$work/R.txt" \
    --java "$work/java" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# The app's R class is checked in too; the libraries' go to javac.
for package in "${packages[@]}"; do
    path=${package//.//}
    mkdir -p "target/generated-sources/r/$path"
    cp "$work/java/$path/R.java" "target/generated-sources/r/$path/"
done

# aapt2 also echoes pins of resources that do not exist: each pin must be in the linked table as written.
while read -r pin _ id; do
    type_name=${pin#*:}
    type=${type_name%%/*}
    name=${type_name#*/}
    if ! grep -qx "int $type ${name//./_} $id" "$work/R.txt"; then
        echo "link-resources.sh: $pin did not come out as $id" >&2
        exit 1
    fi
done < src/main/stable-ids.txt

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$work/resources.apk
android_custom_package=$app
EOF
