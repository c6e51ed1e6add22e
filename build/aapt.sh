#!/bin/bash
# Build step: makes R (target/generated-sources/r) and target/resources.ap_ from src/main/res and the AARs' res.
# The leftmost -S wins a clash: the app's res, then material, appcompat, appcompat-resources, recyclerview, BRVAH, the rest.
set -e
cd "$(dirname "$0")/.."
aars=target/aars
first="material-1.2.1 appcompat-1.2.0 appcompat-resources-1.2.0 recyclerview-1.2.1 BaseRecyclerViewAdapterHelper-3.0.14"
res=(-S src/main/res)
pkgs=()
for a in $first $(ls $aars); do
    case " ${seen[*]} " in *" $a "*) continue;; esac
    seen+=("$a")
    [ -d "$aars/$a/res" ] && res+=(-S "$aars/$a/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$a/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$extra" -F target/resources.ap_
