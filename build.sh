#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, makes R and the
# packaged resources with aapt, and writes the hosts file that points the app's servers at this machine.
set -euo pipefail
cd "$(dirname "$0")"
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar"
res=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  case "$name" in
    com.android.support.appcompat-v7|com.android.support.support-compat|com.android.support.coordinatorlayout)
      res+=(-S "$dir/res");;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.coordinatorlayout:android.support.compat \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
{
  echo "127.0.0.1 localhost $(uname -n)"
  echo "127.0.0.1 media-host.example content-host.example articles.example app-server.example"
} > "$target/hosts"
