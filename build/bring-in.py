#!/usr/bin/env python3
"""Developer's helper: finds which left-out files compile now and takes them off the <excludes> list of
pom.xml (the list only shrinks). Run `mvn -q generate-sources` first so that R and the AAR classes exist.
Usage: python3 build/bring-in.py [--dry]"""
import os, re, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cpf = 'target/cp.txt'
if not os.path.exists(cpf):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf], check=True)
cp = open(cpf).read().strip() + ':target/aar-classes:target/classes'  # with the Kotlin classes
lombok = [j for j in cp.split(':') if '/lombok/' in j]  # the build runs Lombok's processor
pom = open('pom.xml').read()
excluded = set(re.findall(r'<exclude>([^<]+)</exclude>', pom))
files = []
for r in ['src/main/java', 'stubs', 'target/generated-sources/r']:
    for d, _, fs in os.walk(r):
        files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
keep = set(files)
out = 'target/bring-in-classes'
errors = {}
while True:
    open('target/bring-in-files.txt', 'w').write('\n'.join(sorted(keep)))
    p = subprocess.run(['javac', '-J-Xmx3g', '-d', out, '-cp', cp, '-sourcepath', 'target/no-sourcepath', '-Xmaxerrs', '100000',
                        '-nowarn', '-encoding', 'UTF-8', '-processorpath', ':'.join(lombok), '@target/bring-in-files.txt'],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', p.stderr, re.M)} & keep
    for m in re.finditer(r'^(\S+\.java):\d+: error: .*\n.*\n.*\n(?:.*symbol.*\n)?', p.stderr, re.M):
        errors.setdefault(m.group(1), m.group(0))
    if not bad:
        if p.returncode != 0:
            sys.exit(p.stderr[-3000:])
        break
    keep -= bad
rel = lambda f: f[len('src/main/java/'):]
dropped = {rel(f) for f in set(files) - keep if f.startswith('src/main/java/')}
broken = sorted(dropped - excluded)
notin = sorted(f for f in set(files) - keep if not f.startswith('src/main/java/'))
if broken or notin:
    print('These files of the build no longer compile (fix them first):', *broken, *notin, sep='\n  ')
    for f in broken + notin:
        print(errors.get(f if f in errors else 'src/main/java/' + f, ''))
    sys.exit(1)
newly = sorted(excluded - dropped)
print(len(newly), 'files come into the build;', len(excluded & dropped), 'stay left out')
for f in newly:
    print('  +', f)
if '--dry' not in sys.argv:
    for f in newly:
        pom = pom.replace('                        <exclude>%s</exclude>\n' % f, '')
    open('pom.xml', 'w').write(pom)
