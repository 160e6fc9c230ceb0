#!/usr/bin/env python3
"""Dev helper: compiles the given source set with javac, drops each file that has an error, repeats until
what is left compiles; prints the files dropped. Usage: build/fixpoint.py OUTFILE [ROOTS...]"""
import os, re, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
if not os.path.exists('/tmp/cp.txt'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=/tmp/cp.txt'], check=True)
cp = open('/tmp/cp.txt').read().strip() + ':target/classes'
files = []
for r in ['src/main/java', 'stubs', 'target/generated-sources/r']:
    for d, _, fs in os.walk(r):
        files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
keep = set(files)
dropped = []
while True:
    open('/tmp/fp-files.txt', 'w').write('\n'.join(sorted(keep)))
    p = subprocess.run(['javac', '-d', '/tmp/fp-out', '-cp', cp, '-sourcepath', '/tmp/none', '-Xmaxerrs', '100000',
                        '-nowarn', '-encoding', 'UTF-8', '-proc:none', '@/tmp/fp-files.txt'], capture_output=True, text=True)
    bad = set()
    for line in p.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error', line)
        if m: bad.add(m.group(1))
    bad &= keep
    print(len(keep), 'files,', len(bad), 'with errors', file=sys.stderr)
    if not bad:
        if p.returncode != 0: print(p.stderr[-3000:], file=sys.stderr)
        break
    dropped += sorted(bad)
    keep -= bad
open(sys.argv[1], 'w').write('\n'.join(sorted(f for f in set(files) - keep)) + '\n')
