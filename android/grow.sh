#!/usr/bin/env bash
# Recomputes left-out.txt: starts from every file of src/main/java, compiles, leaves out each file that has an
# error (the first error is kept as its reason), and repeats until the rest compiles; files whose reason starts
# with "kept out:" stay out. Then rewrites the README's
# list of left-out files. Run from the project's root after `mvn -B install -DskipTests` has built the modules.
set -uo pipefail
cd "$(dirname "$0")/.."
# Lines whose reason starts with "kept out:" are decisions, not compile errors: they stay.
grep -P '\tkept out: ' left-out.txt > android/target/kept.txt || true
cp android/target/kept.txt left-out.txt
for i in $(seq 1 60); do
  mvn -B -o -q -pl libs,stubs,android compile > android/target/grow.log 2>&1 && { echo "round $i: compiles"; break; }
  python3 - <<'P'
import re
log = open('android/target/grow.log', encoding='utf-8', errors='replace').read().splitlines()
bad = {}
for line in log:
    m = re.search(r'file://\S*?/android/target/src/(\S+?\.kt):\d+:\d+ (.*)', line) or \
        re.search(r'\[ERROR\] \S*?/android/target/src/(\S+?\.java):\[\d+,\d+\] (.*)', line)
    if m:
        bad.setdefault('src/main/java/' + m.group(1), m.group(2).strip())
if not bad:
    print('\n'.join(log[-40:])); raise SystemExit(1)
with open('left-out.txt', 'a', encoding='utf-8') as f:
    for path, why in sorted(bad.items()):
        f.write('%s\tdoes not compile yet: %s\n' % (path, why.replace('\t', ' ')))
print('left out %d more' % len(bad))
P
  [ $? = 0 ] || exit 1
done
sort -o left-out.txt left-out.txt
python3 - <<'P'
rows = [l.rstrip('\n').split('\t', 1) for l in open('left-out.txt', encoding='utf-8') if l.strip()]
body = '\n'.join('- `%s`: %s' % (p, why) for p, why in rows)
s = open('README.md', encoding='utf-8').read()
a = s.index('<!-- left-out:start -->') + len('<!-- left-out:start -->')
b = s.index('<!-- left-out:end -->')
open('README.md', 'w', encoding='utf-8').write(s[:a] + '\n%d files (from left-out.txt):\n\n%s\n' % (len(rows), body) + s[b:])
P
