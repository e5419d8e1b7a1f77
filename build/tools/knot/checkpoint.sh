#!/bin/bash
# held-out := every source file now on disk that was not in the build at HEAD; then held-out.py on a copy holds out
# in-build files that broke; then verify the copy. Writes build/held-out.txt in /work/main.
set -u
cd /work/main
sed -i 's/"@id\//"@+id\//g' src/main/res/layout/*.xml   # aapt1: forward id references need @+id
git show HEAD:build/held-out.txt | grep -v '^#' | sort -u > /tmp/s3/held-head.txt
git ls-tree -r --name-only HEAD -- src/main/java stubs | grep -E '\.(kt|java)$' | sort > /tmp/s3/files-head.txt
comm -23 /tmp/s3/files-head.txt /tmp/s3/held-head.txt > /tmp/s3/inbuild-head.txt
find src/main/java stubs -type f \( -name '*.kt' -o -name '*.java' \) | sort > /tmp/s3/files-now.txt
comm -23 /tmp/s3/files-now.txt /tmp/s3/inbuild-head.txt > /tmp/s3/held-now.txt
(git show HEAD:build/held-out.txt | head -3; cat /tmp/s3/held-now.txt) > build/held-out.txt
rm -rf /tmp/v; mkdir /tmp/v; (git ls-files -c --exclude-standard; git ls-files -o --exclude-standard) | grep -v '/target/' | while read f; do [ -e "$f" ] && echo "$f"; done | tar cf - -T - | (cd /tmp/v && tar xf -)
for m in android-deps android-test-deps; do ln -s /work/main/build/$m/target /tmp/v/build/$m/target; done
cd /tmp/v && mvn -B -o -q generate-sources -pl build/app > /tmp/v.gen.log 2>&1 || { echo GENERATE FAILED; exit 1; }
python3 build/tools/held-out.py /tmp/s3/cp.txt /tmp/v/build/app/target/generated-sources/r --root /tmp/v --start /tmp/s3/held-now.txt --out /tmp/s3/held.new --errors /tmp/s3/held.err | tail -2
(head -3 /work/main/build/held-out.txt; sort -u /tmp/s3/held.new | grep .) > /tmp/s3/held.full
cp /tmp/s3/held.full /work/main/build/held-out.txt; cp /tmp/s3/held.full /tmp/v/build/held-out.txt
echo "newly held: $(comm -13 /tmp/s3/held-now.txt <(sort -u /tmp/s3/held.new) | tr '\n' ' ')"
mvn -B -o -q -ntp verify > /tmp/v.log 2>&1; echo "verify rc=$?"; grep -E "Tests run:|ERROR" /tmp/v.log | head -5
# commit exactly the verified snapshot: cd /work/main && git --work-tree=/tmp/v add -A && git commit -m ...
